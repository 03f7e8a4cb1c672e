/*
 * Runs the app rather than asserting anything: it starts Main through TestHost, prints the
 * category names from the grid's adapter and the title of the dialog shown at start, and saves
 * both views as PNG files.
 */
package com.jaldeno.phrasebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: `mvn -B test -Dtest=MainLauncher` builds Main under Robolectric, prints what it
 * shows and writes screenshots to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLauncher
{
	static void screenshot(View view, String file) throws Exception
	{
		// Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
		// still gets a one-pixel bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Try-with-resources closes the file whether or not writing succeeds.
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void start() throws Exception
	{
		Main main = TestHost.startMain();
		GridView grid = (GridView) main.findViewById(ViewIds.categoryGrid);
		System.out.println("Main shows " + grid.getAdapter().getCount() + " categories:");
		for (int i = 0; grid.getAdapter().getCount() != i; i++)
			System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(ViewIds.categoryName)).getText());
		screenshot(main.getWindow().getDecorView(), "target/main.png");
		// TestHost.dialog() returns the latest dialog, which here is the key dialog Main opens on
		// start.
		AlertDialog key = TestHost.dialog();
		System.out.println("Dialog: " + shadowOf(key).getTitle());
		screenshot(key.getWindow().getDecorView(), "target/key-dialog.png");
	}
}
