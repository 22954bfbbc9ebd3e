/*
 * Receives the fields read by readDetailInfo; every member starts as zero or an allocated object,
 * so nameEntry, header and footer are filled in place.
 */
package image.codec;

public final class SectionHeader
{
	int code;
	String name;
	int kind;
	DataBlock header;
	DataBlock footer;
	NameEntry nameEntry;
//============================================================================
	protected SectionHeader()
	{
		code = 0;
		name = "";
		kind = 0;
		header = new DataBlock();
		footer = new DataBlock();
		nameEntry = new NameEntry();
	}
}
