/*
 * Holds four values, each read as a short by readMainInfo, for one range-list entry.
 */
package image.codec;

public final class RangeEntry
{
	int start;
	int length;
	int step;
	int extra;
//============================================================================
	protected RangeEntry()
	{
		start = 0;
		length = 0;
		step = 0;
		extra = 0;
	}
}
