package image.codec;

/**
 * The text starts empty and both range arrays start empty; readMainInfo fills only the fields
 * whose flags are set.
 */
public final class TableInfo
{
	int value;
	int positionX;
	int positionY;
	int mode;
	String text;
	int sizeX;
	int sizeY;
	int minimumX;
	int minimumY;
	int level;
	int option;
	int offsetX;
	int offsetY;
	int maximumX;
	int maximumY;
	int scrollX;
	int scrollY;
	int rangeCount;
	RangeEntry[] ranges;
	int spacingX;
	int spacingY;
	int secondRangeCount;
	RangeEntry[] secondRanges;
//============================================================================
	protected TableInfo()
	{
		value = 0;
		positionX = 0;
		positionY = 0;
		mode = 0;
		text = "";
		sizeX = 0;
		sizeY = 0;
		minimumX = 0;
		minimumY = 0;
		level = 0;
		option = 0;
		offsetX = 0;
		offsetY = 0;
		maximumX = 0;
		maximumY = 0;
		scrollX = 0;
		scrollY = 0;
		rangeCount = 0;
		ranges = new RangeEntry[0];
		spacingX = 0;
		spacingY = 0;
		secondRangeCount = 0;
		secondRanges = new RangeEntry[0];
	}
}
