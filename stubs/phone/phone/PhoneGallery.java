// Part of the phone, the stand-in for an Android phone that runs the app under Robolectric: its
// media store, as the phone's media scanner keeps it: the pictures saved anywhere on the phone's
// external storage (a photo the camera took, say), newest first, in albums named by their folder.
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneGallery extends ContentProvider {
  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    MatrixCursor cursor = new MatrixCursor(projection);
    if (!uri.getPath().endsWith("/images/media")) {
      // No thumbnails are made: the app shows the pictures themselves.
      return cursor;
    }
    List<File> pictures = new ArrayList<File>();
    find(Environment.getExternalStorageDirectory(), pictures);
    Collections.sort(pictures, new Comparator<File>() {
      @Override
      public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
      }
    });
    for (int i = 0; i < pictures.size(); i++) {
      File picture = pictures.get(i);
      Object[] row = new Object[projection.length];
      for (int c = 0; c < projection.length; c++) {
        String column = projection[c];
        row[c] = column.equals(MediaStore.Images.Media._ID) ? String.valueOf(i + 1)
            : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? picture.getParentFile().getName()
            : column.equals(MediaStore.Images.Media.DATA) ? picture.getPath()
            : column.equals(MediaStore.Images.Media.DATE_ADDED) ? String.valueOf(picture.lastModified() / 1000)
            : null;
      }
      cursor.addRow(row);
    }
    return cursor;
  }

  private static void find(File dir, List<File> into) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File f : files) {
      String name = f.getName().toLowerCase();
      if (f.isDirectory()) {
        find(f, into);
      } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
        into.add(f);
      }
    }
  }

  @Override
  public String getType(Uri uri) {
    return "image/*";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("the phone's media store is read from its storage");
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
