/*
 * Reads one image block from the file named in the first argument, picks a byte converter by the
 * block's bit depth, decodes every pixel into an ImageBuffer and prints the buffer row by row as
 * hex colours. MetadataParser fills parser.header from the stream, whose data array then feeds the
 * converter; createBuffer runs before any pixel is set.
 */
package image.codec;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the version and one header block from the file named first, draws the block's pixels into
 * an ImageBuffer and prints them as six-hex-digit colours, one row a line.
 */
public final class CodecExample
{
	public static void main(String[] args) throws IOException
	{
		MetadataParser parser;
		DataBlock block;
		ByteColorConverter converter;
		ImageBuffer image;
		StringBuilder line;
		int step;
		int x;
		int y;
//------------------
		parser = new MetadataParser();
		parser.flags = 0x40000000;
		// The stream closes as soon as readMainInfo returns, so every pixel byte must already be
		// in block.data by then.
		try(InputStream input = new FileInputStream(args[0]))
		{
			parser.readMainInfo(new StreamReader(input));
		}
		block = parser.header;
		System.out.println("block " + block.blockId + ": " + block.width + "x" + block.height + ", " +
			block.bitDepth + " bits");
//------------------
		switch(block.bitDepth)
		{
			case 8:
				converter = new IndexByteDecoder();
				break;
			case 15:
				converter = new Rgb555ByteDecoder();
				break;
			case 16:
				converter = new Rgb565ByteDecoder();
				break;
			case 24:
				converter = new Packed24ByteDecoder();
				break;
//------------------
			default:
				System.out.println("no converter for " + block.bitDepth + " bits");
				return;
		}
		// Bytes per pixel, rounded up: 8 bits gives 1, 15 and 16 give 2, 24 gives 3.
		step = (block.bitDepth + 7) / 8;
//------------------
		image = new ImageBuffer(block.width, block.height, BufferedImage.TYPE_INT_RGB);
		image.createBuffer();
		for(y = 0; y < block.height; y++)
		{
			for(x = 0; x < block.width; x++)
			{
				// Rows are packed with no padding, so for width 4 and 2-byte pixels, pixel (1, 2)
				// starts at (2 * 4 + 1) * 2 = 18.
				image.setPixel(x, y, converter.convert(block.data, (y * block.width + x) * step));
			}
		}
//------------------
		for(y = 0; y < block.height; y++)
		{
			line = new StringBuilder();
			for(x = 0; x < block.width; x++)
			{
				if(x > 0)
				{
					line.append(' ');
				}
				// The mask drops the 0xFF alpha byte that getPixelValue returns, so %06x prints
				// exactly six digits.
				line.append(String.format("%06x", image.getPixelValue(x, y) & 0x00FFFFFF));
			}
			System.out.println(line);
		}
	}
}
