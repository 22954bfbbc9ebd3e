/*
 * Wraps one BufferedImage of a fixed size and type and sends pixel reads and writes to a current
 * draw target. That target is either this base image or an image supplied through setTarget.
 * createBuffer must run before any pixel method, because the images are only created there. A
 * private lock serialises base-image writes with getSubImage and setBasePixels. Most accessors
 * catch exceptions: writes then do nothing, and reads return null or -1.
 */
package image.codec;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

public final class ImageBuffer
{
	/**
	 * When set, getPixelValue returns a palette index instead of the packed RGB value.
	 */
	IndexColorModel palette;
	/**
	 * Checked on every setPixel and setPixels call; volatile so a switch made by setTarget on one
	 * thread is seen by writers on another.
	 */
	volatile boolean drawingToBase;
	BufferedImage baseImage;
	BufferedImage drawTarget;
	/**
	 * Private monitor, so only this class's methods can hold it while touching baseImage.
	 */
	private Object lock;
	private int width;
	private int height;
	private int imageType;
//============================================================================
	public ImageBuffer(int width, int height, int type)
	{
		palette = null;
		drawingToBase = true;
		baseImage = null;
		drawTarget = null;
		lock = new Object();
		this.width = width;
		this.height = height;
		imageType = type;
	}
//============================================================================
	public final void createBuffer()
	{
		try
		{
			// If construction throws, baseImage keeps its earlier value and drawTarget below is
			// still set to it.
			baseImage = new BufferedImage(width, height, imageType);
		}
		catch(Exception error)
		{
		}
//------------------
		drawTarget = baseImage;
	}
//============================================================================
	public final void setTarget(BufferedImage target)
	{
		// A null target restores the base image and sets drawingToBase, so setPixels locks again.
		// A target supplied by the caller is written without locking.
		if(target == null)
		{
			drawTarget = baseImage;
			drawingToBase = true;
		}
		else
		{
			drawTarget = target;
			drawingToBase = false;
		}
	}
//============================================================================
	public final BufferedImage getSubImage(int x, int y, int width, int height)
	{
		try
		{
			synchronized(lock)
			{
				// The returned subimage shares pixel storage with baseImage, so later writes to
				// the base show through it.
				return baseImage.getSubimage(x, y, width, height);
			}
		}
		catch(Exception error)
		{
			return null;
		}
	}
//============================================================================
	public final void setPixel(int x, int y, int pixel)
	{
		try
		{
			if(drawingToBase)
			{
				synchronized(lock)
				{
					drawTarget.setRGB(x, y, pixel);
				}
			}
			else
			{
				drawTarget.setRGB(x, y, pixel);
			}
		}
		catch(Exception error)
		{
		}
	}
//============================================================================
	public final void setPixels(int x, int y, int width, int height,
		int[] pixels, int offset, int scanSize)
	{
		try
		{
			if(drawingToBase)
			{
				synchronized(lock)
				{
					drawTarget.setRGB(x, y, width, height, pixels, offset, scanSize);
				}
			}
			else
			{
				drawTarget.setRGB(x, y, width, height, pixels, offset, scanSize);
			}
		}
		catch(Exception error)
		{
		}
	}
//============================================================================
	public final void setBasePixels(int x, int y, int width, int height,
		int[] pixels, int offset, int scanSize)
	{
		try
		{
			synchronized(lock)
			{
				baseImage.setRGB(x, y, width, height, pixels, offset, scanSize);
			}
		}
		catch(Exception error)
		{
		}
	}
//============================================================================
	public final int[] getPixels(int x, int y, int width, int height,
		int[] pixels, int offset, int scanSize)
	{
		try
		{
			// Reads from whichever image is the current target, without taking the lock.
			return drawTarget.getRGB(x, y, width, height, pixels, offset, scanSize);
		}
		catch(Exception error)
		{
			return null;
		}
	}
//============================================================================
	public final int getPixelValue(int x, int y)
	{
		if(palette != null)
		{
			int[] components;
			// Alpha is masked off and the RGB bytes are split into components, so 0xFF336699
			// becomes {0x33, 0x66, 0x99}, which the palette then maps to a pixel index.
			int outValue = drawTarget.getRGB(x, y);
//------------------
			outValue = outValue & 0x00FFFFFF;
			components = new int[3];
//------------------
			components[0] = (outValue >> 16) & 0x000000FF;
			components[1] = (outValue >> 8) & 0x000000FF;
			components[2] = outValue & 0x000000FF;
//------------------
			outValue = palette.getDataElement(components, 0);
//------------------
			return outValue;
		}
//------------------
		try
		{
			// Without a palette the packed ARGB value is returned, or -1 if the read throws, for
			// example on an out-of-range coordinate.
			return drawTarget.getRGB(x, y);
		}
		catch(Exception error)
		{
			return -1;
		}
	}
}
