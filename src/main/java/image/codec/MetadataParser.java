/*
 * Parses three kinds of record from a StreamReader into holder objects that the parser keeps
 * between calls. The caller sets flags before each read. readMainInfo, readDetailInfo and
 * readTableInfo each test flag bits to decide which fields are present. They read those fields in
 * a fixed sequence that must match the byte layout of the stream, so reordering any block shifts
 * every later read. Strings come from readString and embedded image blocks from readBlock.
 */
package image.codec;

public final class MetadataParser
{
	/**
	 * Bit mask that selects which optional fields the read methods consume; this class assigns it
	 * only in the constructor.
	 */
	protected int flags;
	int version;
	int count;
	DataBlock header;
	DataBlock footer;
	TableInfo info;
	SectionHeader detail;
	OffsetTable table;
//============================================================================
	public MetadataParser()
	{
		flags = 0;
		version = 0;
		count = 0;
		header = new DataBlock();
		footer = new DataBlock();
		info = new TableInfo();
		detail = new SectionHeader();
		table = new OffsetTable();
	}
//============================================================================
	private static String readString(StreamReader in)
	{
		// A negative length yields the empty string without reading more bytes; the length counts
		// bytes, so 6 bytes decode as three UTF-16LE code units.
		String valueOut = "";
		byte[] tempData;
		int size;
		int index;
//------------------
		size = in.readShort();
		if(size < 0)
		{
			return valueOut;
		}
		tempData = new byte[size];
		for(index = 0; index < size; index++)
		{
			tempData[index] = (byte)in.readByte();
		}
//------------------
		try
		{
			valueOut = new String(tempData, "UTF-16LE");
		}
		catch(Exception error)
		{
			// Falls back to the platform default charset if the UTF-16LE decode throws.
			valueOut = new String(tempData);
		}
//------------------
		return valueOut;
	}
//============================================================================
	private static void readBlock(StreamReader in, DataBlock block)
	{
		byte[] tempData;
		int size;
		int index;
//------------------
		block.blockId = in.readShort();
		block.blockType = in.readByte();
		block.bitDepth = in.readByte();
		// Only depths 1 to 32 continue; each early return in this method leaves the remaining
		// fields of block with whatever values they held before.
		if((block.bitDepth <= 0) || (block.bitDepth > 32))
		{
			return;
		}
//------------------
		block.width = in.readShort();
		block.height = in.readShort();
//------------------
		switch(block.bitDepth)
		{
			case 1:
			case 2:
			case 4:
				// Only depths 1, 2 and 4 read a palette length; every other depth reads nothing
				// and gets 0.
				block.paletteSize = in.readShort();
				break;
//------------------
			default:
				block.paletteSize = 0;
				break;
		}
		// A negative palette length, or later a negative header or data size, stops the block
		// before any of its bytes are read.
		if(block.paletteSize < 0)
		{
			return;
		}
//------------------
		size = block.headerSize = in.readShort();
		block.dataSize = in.readShort();
		if((size < 0) || (block.dataSize < 0))
		{
			return;
		}
//------------------
		tempData = new byte[size];
		block.headerData = tempData;
		for(index = 0; index < size; index++)
		{
			tempData[index] = (byte)in.readByte();
		}
//------------------
		if(block.palette == null)
		{
			if(block.paletteSize != 0)
			{
				block.palette = new byte[block.paletteSize];
			}
		}
		else
		{
			if(block.paletteSize != 0)
			{
				block.palette = new byte[block.paletteSize];
			}
			else
			{
				block.palette = null;
			}
		}
//------------------
		if((tempData = block.palette) != null)
		{
			// Both branches above leave palette as a fresh array of paletteSize bytes, or null
			// when paletteSize is 0, so this copy runs only for depths that carry a palette.
			size = block.paletteSize;
			for(index = 0; index < size; index++)
			{
				tempData[index] = (byte)in.readByte();
			}
		}
//------------------
		block.data = new byte[block.dataSize];
		tempData = block.data;
		size = block.dataSize;
		for(index = 0; index < size; index++)
		{
			tempData[index] = (byte)in.readByte();
		}
	}
//============================================================================
	protected final void readMainInfo(StreamReader in)
	{
		// Bits 30, 31 and 29 are tested in that order and only the first one set applies: with
		// both 30 and 31 set, only the header block is read.
		version = in.readInt();
//------------------
		if((flags & 0x40000000) != 0)
		{
			// A new DataBlock is made here, unlike readDetailInfo, which refills detail.header in
			// place.
			header = new DataBlock();
			readBlock(in, header);
		}
//------------------
		else if((flags & 0x80000000) != 0)
		{
			// Only the id and type are read for the footer; its other fields are left untouched.
			footer.blockId = in.readShort();
			footer.blockType = in.readByte();
		}
//------------------
		else if((flags & 0x20000000) != 0)
		{
		}
//------------------
		else
		{
			// The field reads below are not in bit order (0x4000 precedes 0x10000, 0x0800 follows
			// 0x40000); the sequence is the stream layout.
			TableInfo tempInfo = info;
//------------------
			if((flags & 0x02) != 0)
			{
				tempInfo.value = in.readInt();
			}
//------------------
			if((flags & 0x08) != 0)
			{
				tempInfo.positionX = in.readInt();
				tempInfo.positionY = in.readInt();
			}
//------------------
			if((flags & 0x10) != 0)
			{
				tempInfo.mode = in.readByte();
			}
//------------------
			if((flags & 0x04) != 0)
			{
				tempInfo.text = readString(in);
			}
//------------------
			if((flags & 0x4000) != 0)
			{
				tempInfo.sizeX = in.readInt();
				tempInfo.sizeY = in.readInt();
			}
//------------------
			if((flags & 0x10000) != 0)
			{
				tempInfo.minimumX = in.readInt();
				tempInfo.minimumY = in.readInt();
			}
//------------------
			if((flags & 0x20000) != 0)
			{
				tempInfo.level = in.readByte();
			}
//------------------
			if((flags & 0x40000) != 0)
			{
				tempInfo.option = in.readInt();
			}
//------------------
			if((flags & 0x0800) != 0)
			{
				tempInfo.offsetX = in.readInt();
				tempInfo.offsetY = in.readInt();
			}
//------------------
			if((flags & 0x8000) != 0)
			{
				tempInfo.maximumX = in.readInt();
				tempInfo.maximumY = in.readInt();
			}
//------------------
			if((flags & 0x0400) != 0)
			{
				tempInfo.scrollX = in.readInt();
				tempInfo.scrollY = in.readInt();
			}
//------------------
			if((flags & 0x0100) != 0)
			{
				int size;
				int index;
				RangeEntry[] list;
//------------------
				tempInfo.rangeCount = in.readShort();
				// A negative count is clamped to zero, giving an empty array; each entry is four
				// shorts.
				size = tempInfo.rangeCount;
				if(size < 0)
				{
					size = 0;
					tempInfo.rangeCount = 0;
				}
				tempInfo.ranges = new RangeEntry[size];
				list = tempInfo.ranges;
				for(index = 0; index < size; index++)
				{
					list[index] = new RangeEntry();
					list[index].start = in.readShort();
					list[index].length = in.readShort();
					list[index].step = in.readShort();
					list[index].extra = in.readShort();
				}
			}
//------------------
			if((flags & 0x1000) != 0)
			{
				tempInfo.spacingX = in.readInt();
				tempInfo.spacingY = in.readInt();
			}
//------------------
			if((flags & 0x0200) != 0)
			{
				int size;
				int index;
				RangeEntry[] list;
//------------------
				tempInfo.secondRangeCount = in.readShort();
				size = tempInfo.secondRangeCount;
				if(size < 0)
				{
					size = 0;
					tempInfo.secondRangeCount = 0;
				}
				tempInfo.secondRanges = new RangeEntry[size];
				list = tempInfo.secondRanges;
				for(index = 0; index < size; index++)
				{
					list[index] = new RangeEntry();
					list[index].start = in.readShort();
					list[index].length = in.readShort();
					list[index].step = in.readShort();
					list[index].extra = in.readShort();
				}
			}
		}
	}
//============================================================================
	protected final void readDetailInfo(StreamReader in)
	{
		// Version and count are always read, even when bit 29 then ends the record.
		version = in.readInt();
		count = in.readInt();
//------------------
		if((flags & 0x20000000) != 0)
		{
			return;
		}
//------------------
		if((flags & 0x08) != 0)
		{
			detail.code = in.readInt();
		}
//------------------
		if((flags & 0x01) != 0)
		{
			detail.name = readString(in);
		}
//------------------
		if((flags & 0x02) != 0)
		{
			// Fills the existing NameEntry in place: two ints, then two length-prefixed strings.
			NameEntry tempName = detail.nameEntry;
//------------------
			tempName.platformId = in.readInt();
			tempName.languageId = in.readInt();
			tempName.text = readString(in);
			tempName.altText = readString(in);
		}
//------------------
		if((flags & 0x04) != 0)
		{
			detail.kind = in.readInt();
		}
//------------------
		if((flags & 0x40000000) != 0)
		{
			readBlock(in, detail.header);
		}
//------------------
		if((flags & 0x80000000) != 0)
		{
			detail.footer.blockId = in.readShort();
			detail.footer.blockType = in.readByte();
		}
	}
//============================================================================
	protected final void readTableInfo(StreamReader in)
	{
		// Bit 0 skips the whole record, so nothing is read from the stream.
		if((flags & 0x01) != 0)
		{
			return;
		}
//------------------
		if((flags & 0x20) != 0)
		{
			table.baseValue = in.readInt();
		}
//------------------
		if((flags & 0x10) != 0)
		{
			int index;
			long[] list;
			int size;
//------------------
			table.count = in.readByte();
			// When the count is not positive the previous offsets array is kept, at first the
			// empty one from OffsetTable.
			size = table.count;
			if(size > 0)
			{
				table.offsets = new long[size];
				list = table.offsets;
				for(index = 0; index < size; index++)
				{
					// Masking into a long reads each offset as unsigned 32-bit, so -1 becomes
					// 4294967295.
					list[index] = 0xFFFFFFFFL & in.readInt();
				}
			}
		}
	}
}
