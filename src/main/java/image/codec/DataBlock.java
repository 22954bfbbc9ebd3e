package image.codec;

/**
 * Arrays start null, so readBlock makes a palette only when the palette size is not zero.
 */
public final class DataBlock
{
	int blockId;
	int blockType;
	int bitDepth;
	int width;
	int height;
	int paletteSize;
	int headerSize;
	int dataSize;
	byte[] headerData;
	byte[] palette;
	byte[] data;
//============================================================================
	protected DataBlock()
	{
		blockId = 0;
		blockType = 0;
		bitDepth = 0;
		width = 0;
		height = 0;
		paletteSize = 0;
		headerSize = 0;
		dataSize = 0;
		headerData = null;
		palette = null;
		data = null;
	}
}
