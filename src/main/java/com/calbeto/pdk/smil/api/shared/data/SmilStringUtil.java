/*
 * String helpers for clip data: substring search over several criteria, replacement of any of
 * several patterns, and reading a clip's duration. The contains overloads chain down to the
 * four-argument one, with fromIndex defaulting to 0 and case-insensitivity to true.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class SmilStringUtil
{
   public boolean contains(String searchString, String[] criteria)
   {
      return contains(searchString, criteria, 0);
   }

   public Integer findDuration(BaseClip clip)
   {
      // This is the result when the clip has neither a dur value nor the nonstop expression; being
      // one below Integer.MAX_VALUE keeps it distinct from nonstop.
      Integer result = Integer.MAX_VALUE - 1;

      if (clip.getRawData().dur != null || "nonstop".equalsIgnoreCase(clip.getExpression()))
      {
         if ("nonstop".equalsIgnoreCase(clip.getExpression()))
         {
            result = Integer.MAX_VALUE;
         }
         else
         {
            String dur = clip.getRawData().dur;
            // A trailing ms unit is cut off, so 500ms gives 500, while 1500 is parsed as is; other
            // text such as 5s makes parseInt throw NumberFormatException.
            int i = dur.indexOf("ms");
            if (i > 0)
            {
               result = Integer.parseInt(dur.substring(0, i));
            }
            else
            {
               result = Integer.parseInt(dur);
            }
         }
      }
      return result;
   }

   public String replace(String searchString, String[] criteria, String replaceWith)
   {
      // A null argument or an empty criteria array returns searchString unchanged.
      if (searchString != null && criteria != null && criteria.length != 0 && replaceWith != null)
      {
         String criteriaString = "";

         int criteriaLength = criteria.length;
         for (int i = 0; i < criteriaLength; i++)
         {
            if (!"".equals(criteriaString))
            {
               criteriaString += "|";
            }
            // The criteria are joined into one regular expression alternation, e.g. {a, b} becomes
            // a|b, so each criterion is read as a regex and not as literal text.
            criteriaString += criteria[i];
         }
         searchString = searchString.replaceAll(criteriaString, replaceWith);
      }
      return searchString;
   }

   public boolean contains(String searchString, String[] criteria, int fromIndex)
   {
      return contains(searchString, criteria, fromIndex, true);
   }

   public boolean contains(String searchString, String[] criteria, int fromIndex, boolean caseInsensitive)
   {
      boolean result = false;

      if (searchString != null && criteria != null && criteria.length != 0)
      {
         if (caseInsensitive)
         {
            // The search text is lowered once here and each criterion on its own loop turn, so
            // matching ignores case on both sides; an empty criteria array gives false.
            searchString = searchString.toLowerCase();
         }
         for (int i = 0; i < criteria.length; i++)
         {
            if (searchString.indexOf(caseInsensitive ? criteria[i].toLowerCase() : criteria[i], fromIndex) >= 0)
            {
               result = true;
               // The search stops at the first criterion found from fromIndex onward.
               break;
            }
         }
      }
      return result;
   }
}
