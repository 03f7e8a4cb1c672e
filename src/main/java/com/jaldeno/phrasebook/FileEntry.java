/*
 * Immutable file record holding a path, a length, and a name taken as the last component of the
 * path.
 */
package com.jaldeno.phrasebook;

import java.io.File;

public final class FileEntry {
   public final String name;
   public final String path;
   public final long length;

   public FileEntry(String path, long length) {
      this.path = path;
      this.name = new File(this.path).getName();
      this.length = length;
   }
}
