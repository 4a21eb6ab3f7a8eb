/*
 * Immutable value describing one rendition by index, bitrate and frame size. equals and hashCode
 * both use all four ints, so equal renditions hash alike and can serve as map keys or set members.
 * toString gives a readable label.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.text.NumberFormat;

/**
 * Represents a variation (rendition) of a Clip
 */
public class Rendition
{
   private final int height;
   private final int width;
   private final int bitrate;
   private final int index;

   /**
    * NumberFormat is not thread-safe, so toString synchronizes on this shared instance while
    * formatting. It also follows the default locale, so the grouping separator in toString
    * varies by locale.
    */
   private static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance();

   /**
    * Arguments come in the order index, bitrate, width, height, which differs from the field
    * declaration order, so positional int arguments must follow this order.
    */
   public Rendition(int index, int bitrate, int width, int height)
   {
      this.index = index;
      this.bitrate = bitrate;
      this.width = width;
      this.height = height;
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      // This is an exact class match rather than instanceof, so an instance of a subclass never
      // equals a plain Rendition.
      if (o == null || Rendition.class != o.getClass())
      {
         return false;
      }
      else
      {
         Rendition r = (Rendition) o;
         return (index == r.index) &&
                  (bitrate == r.bitrate) &&
                  (width == r.width) &&
                  (height == r.height);
      }
   }

   public int getBitrate()
   {
      return bitrate;
   }

   public int getHeight()
   {
      return height;
   }

   public int getIndex()
   {
      return index;
   }

   public int getWidth()
   {
      return width;
   }

   @Override
   public int hashCode()
   {
      int result = index;
      // The fields are folded in the order index, bitrate, width, height with multiplier 31;
      // overflow just wraps, which is harmless for a hash.
      result = 31 * result + bitrate;
      result = 31 * result + width;
      result = 31 * result + height;
      return result;
   }

   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer("Rendition");
      sb.append("#").append(index);
      String formattedBitrate;
      synchronized (NUMBER_FORMAT)
      {
         formattedBitrate = NUMBER_FORMAT.format(bitrate);
      }
      // With an English default locale, index 2, bitrate 1500000 and a 640 by 360 frame give
      // Rendition#2: 1,500,000bps 640x360.
      sb.append(": ").append(formattedBitrate).append("bps");
      sb.append(" ").append(width).append("x").append(height);
      return sb.toString();
   }
}
