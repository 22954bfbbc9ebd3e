/*
 * Holds values read by readTableInfo; offsets starts as an empty array until a positive count
 * replaces it.
 */
package image.codec;

public final class OffsetTable
{
	int baseValue;
	int count;
	long[] offsets;
//=============================================================================
	protected OffsetTable()
	{
		baseValue = 0;
		count = 0;
		offsets = new long[0];
	}
}
