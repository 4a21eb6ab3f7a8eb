/*
 * Groups static helpers with small implementations of several interfaces. The APK helpers list the
 * base APK followed by any split APKs. They then open each APK as a zip, either to find one native
 * library entry under lib/<abi>/<name> or to collect every ABI folder that holds a given library.
 * Other static helpers build a fixed one-hour cache config and linear gradients from color stops.
 * The interface methods return constants or delegate, for example to a SHA-256 digest wrapper or a
 * stack trace capped at 1024 frames.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import app.consent.EventLogger;
import app.events.internal.EventContext;
import app.tasks2.CachePolicy;
import app.util2.LruCache;
import app.util4.LongPair;

import com.google.android.gms.internal.measurement.NativeLibraryEntry;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import hashing.HashingConfig;

import monitor.Monitor;

import persistence.Deserializer;
import persistence.JsonWriter;
import persistence.StateProvider;

import org.json.JSONObject;

import bitmap.BitmapCallback;

import digest.DigestWrapper;

import meta.PropertyDescriptor;
import expression.ValueNode;

import graphics.ColorValue;
import graphics.LinearGradient;

import result.ResultProvider;

import cache.CacheConfig;
import cache.CacheSettings;

import codec.ValueCodec;

import image.ImageLoader;

public final class ApkHelper implements StateProvider, Deserializer, HashingConfig, ResultProvider, CacheSettings, ValueCodec, ImageLoader {
   /**
    * A null closeable is skipped and an IOException from close is swallowed, so cleanup code needs
    * no error handling.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException ignored) {
         }
      }
   }

   public static CacheConfig createCacheConfig(EventContext context) {
      // Expiry is the current time plus 3,600,000 ms, which is one hour; all other settings are
      // fixed values.
      return new CacheConfig(System.currentTimeMillis() + 3600000L, new LruCache(8), new CachePolicy(true, false, false), 10.0, 1.2, 60);
   }

   /**
    * Checks the APKs in order, and within each APK the ABIs in the given order, returning the
    * first match. The returned entry keeps its ZipFile open, so closing it falls to the caller.
    * Returns null when no APK holds the library.
    */
   public static NativeLibraryEntry findNativeLibrary(Context context, String[] abis, String libName) {
      for(String p : getApkPaths(context)) {
         ZipFile zf = null;
         int remaining = 5;

         // opening the APK is retried up to five times
         while(remaining-- > 0) {
            try {
               // Mode 1 is ZipFile.OPEN_READ. If all five attempts throw, zf stays null and this
               // APK is skipped.
               zf = new ZipFile(new File(p), 1);
               break;
            } catch (IOException ignored) {
            }
         }

         if (zf != null) {
            remaining = 5;

            while(remaining-- > 0) {
               for(String abi : abis) {
                  // For example, ABI arm64-v8a and name libfoo.so give lib/arm64-v8a/libfoo.so
                  // when the separator is '/'.
                  String tail = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                  Monitor.debug("Looking for %s in APK %s...", new Object[]{tail, p});
                  ZipEntry entry = zf.getEntry(tail);
                  if (entry != null) {
                     NativeLibraryEntry r = new NativeLibraryEntry(26, false);
                     r.zipFile = zf;
                     r.zipEntry = entry;
                     return r;
                  }
               }
            }

            // Reached only when no ABI matched; the APK is closed before the loop moves to the
            // next path.
            try {
               zf.close();
            } catch (IOException ignored) {
            }
         }
      }

      return null;
   }

   public static String[] listNativeLibraryNames(Context context, String libName) {
      // Group 1 captures the single path segment between lib and the library name. For example,
      // lib/x86/libfoo.so yields x86 for the name libfoo.so.
      Pattern p = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName);
      // A set, so an ABI found in several APKs is listed once, and no order is kept.
      HashSet<String> names = new HashSet();

      for(String pp : getApkPaths(context)) {
         ZipFile zf = null;

         try {
            zf = new ZipFile(new File(pp), 1);
         } catch (IOException ignored) {
            // An APK that fails to open is skipped without stopping the scan.
            continue;
         }

         Enumeration<? extends ZipEntry> entries = zf.entries();

         while(entries.hasMoreElements()) {
            Matcher m = p.matcher(entries.nextElement().getName());
            if (m.matches()) {
               names.add(m.group(1));
            }
         }

         closeQuietly(zf);
      }

      // Returns an empty array when no APK holds the library.
      return (String[])names.toArray(new String[names.size()]);
   }

   public static String[] getApkPaths(Context context) {
      ApplicationInfo ai = context.getApplicationInfo();
      String[] sdirs = ai.splitSourceDirs;
      // The base APK comes first, followed by the splits in the order ApplicationInfo lists them.
      // For example, two splits give a three-element array.
      if (sdirs != null && sdirs.length != 0) {
         String[] fullPaths = new String[sdirs.length + 1];
         fullPaths[0] = ai.sourceDir;
         System.arraycopy(sdirs, 0, fullPaths, 1, sdirs.length);
         return fullPaths;
      } else {
         return new String[]{ai.sourceDir};
      }
   }

   public static LinearGradient createPathLayout(int direction, List list) {
      // When direction has the 4 bit set, the second end coordinate is positive infinity;
      // otherwise it is 0.5. The start is packed from two zeros.
      float end = (direction & 4) != 0 ? Float.POSITIVE_INFINITY : 0.5F;
      long start = EventLogger.pack(0.0F, 0.0F);
      return new LinearGradient(list, null, start, EventLogger.pack(0.0F, end));
   }

   public static LinearGradient createPathLayoutFromPoints(LongPair[] points) {
      // Works on a copy of the array. Each pair is split into index-aligned lists, with colors
      // taken from second and stop positions taken from first.
      LongPair[] pointsList = Arrays.copyOf(points, points.length);
      long start = EventLogger.pack(0.0F, 0.0F);
      long end = EventLogger.pack(0.0F, Float.POSITIVE_INFINITY);
      ArrayList list0 = new ArrayList(pointsList.length);

      for(LongPair pair : pointsList) {
         list0.add(new ColorValue(((ColorValue)pair.second).value));
      }

      ArrayList list1 = new ArrayList(pointsList.length);

      for(LongPair pair : pointsList) {
         list1.add(((Number)pair.first).floatValue());
      }

      return new LinearGradient(list0, list1, start, end);
   }

   @Override
   public void initialize() {
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap, BitmapCallback bitmapCallback) {
   }

   @Override
   public String getName() {
      return "xmin";
   }

   @Override
   public StackTraceElement[] trimStackTrace(StackTraceElement[] bt) {
      // Traces of up to 1024 frames are returned as they are. For example, 3000 frames keep
      // indices 0 to 511 and 2488 to 2999, and the middle is dropped.
      if (bt.length <= 1024) {
         return bt;
      } else {
         // keep the first and the last 512 frames
         StackTraceElement[] empty = new StackTraceElement[1024];
         System.arraycopy(bt, 0, empty, 0, 512);
         System.arraycopy(bt, bt.length - 512, empty, 512, 512);
         return empty;
      }
   }

   @Override
   public Object createDigest() {
      try {
         // If SHA-256 is unavailable, the checked exception is rethrown unchecked.
         return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public CacheConfig parseCacheConfig(EventContext context, JSONObject config) {
      // Builds the same fixed config as createCacheConfig without reading the JSON.
      return createCacheConfig(context);
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public void writeValue(JsonWriter cg, Object nodeObj) {
      // Writes the node under the property name next after casting it to a descriptor.
      cg.writeProperty("next", (PropertyDescriptor)((ValueNode)nodeObj));
   }
}
