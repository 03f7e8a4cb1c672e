/*
 * Reads byte blobs by numeric key from a file region that begins at a given offset. The region
 * opens with an 8-byte header whose second int is the record count, followed by 12-byte records of
 * key, data position relative to the region start, and byte length, all stored little-endian and
 * searched by key. open must succeed before readEntry, which locates the record by binary search
 * and reads its bytes, and close releases the file.
 */
package com.jaldeno.phrasebook;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DictionaryReader {
   private RandomAccessFile file = null;
   private int count = 0;
   private long dataOffset = 0L;

   // reverses the byte order of a 32-bit value
   private static int swapBytes(int value) {
      // readInt reads big-endian, so swapping gives the value of the file's little-endian int:
      // 0x04030201 as read becomes 0x01020304.
      return (value & 0xff) << 24 | (value & 0xff00) << 8 | (value & 0xff0000) >>> 8 | (value & 0xff000000) >>> 24;
   }

   // binary search over the 12-byte index records that follow the 8-byte header
   private SoundSlot findEntry(long key) {
      // Without an open file, or with zero records, there is nothing to search, so the result is
      // null.
      if(this.file != null && this.count != 0) {
         long low = 0L;
         long high = this.count - 1;

         while(low <= high) {
            // Addition binds tighter than the shift, so this is (low + high) / 2; with five
            // records the first probe is record 2, at dataOffset + 8 + 24.
            long middle = low + high >> 1;

            try {
               this.file.seek(this.dataOffset + 8L + 12L * middle);
               long entryKey = swapBytes(this.file.readInt());
               if(entryKey > key) {
                  high = middle - 1L;
               } else {
                  if(entryKey >= key) {
                     SoundSlot slot = new SoundSlot(this);
                     // Stored positions are relative to the region start, so dataOffset is added
                     // to each one.
                     slot.position = this.dataOffset + swapBytes(this.file.readInt());
                     slot.count = swapBytes(this.file.readInt());
                     return slot;
                  }

                  low = 1L + middle;
               }
            } catch (Exception e) {
               e.printStackTrace();
               return null;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   public final boolean open(String path, long offset) {
      this.file = null;
      boolean opened;
      if(!(new File(path)).exists()) {
         opened = false;
      } else {
         this.dataOffset = offset;

         try {
            this.file = new RandomAccessFile(path, "r");
            this.file.seek(this.dataOffset);
            this.file.readInt();
            this.count = swapBytes(this.file.readInt());
         } catch (FileNotFoundException e) {
            this.file = null;
         } catch (IOException e) {
            this.close();
            e.printStackTrace();
         }

         if(this.file != null) {
            opened = true;
         } else {
            opened = false;
         }
      }

      return opened;
   }

   public final void close() {
      if(this.file != null) {
         try {
            this.file.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      this.file = null;
   }

   public final byte[] readEntry(long key) {
      byte[] data = null;
      SoundSlot slot = this.findEntry(key);
      if(slot != null) {
         try {
            this.file.seek(slot.position);
            byte[] buffer = new byte[slot.count];
            this.file.read(buffer);
            data = buffer;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return data;
   }
}
