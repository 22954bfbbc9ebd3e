package image.codec;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads little-endian values from a stream. The end of the stream, or an I/O error, reads as -1.
 */
public final class StreamReader
{
	private InputStream input;
//============================================================================
	public StreamReader(InputStream input)
	{
		this.input = input;
	}
//============================================================================
	public final int readByte()
	{
		try
		{
			return input.read();
		}
		catch(IOException error)
		{
			return -1;
		}
	}
//============================================================================
	public final int readShort()
	{
		int low;
		int high;
//------------------
		low = readByte();
		high = readByte();
		if((low < 0) || (high < 0))
		{
			return -1;
		}
//------------------
		// The cast keeps the sign, so the bytes FE FF give -2.
		return (short)((high << 8) | low);
	}
//============================================================================
	public final int readInt()
	{
		int value;
		int part;
		int shift;
//------------------
		value = 0;
		for(shift = 0; shift < 32; shift += 8)
		{
			part = readByte();
			if(part < 0)
			{
				return -1;
			}
			value = value | (part << shift);
		}
//------------------
		return value;
	}
}
