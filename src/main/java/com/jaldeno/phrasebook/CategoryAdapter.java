/*
 * Builds one view per category, using names and a count fetched once from the native layer at
 * construction. Each view shows an icon and the category name in a font from the native layer.
 * Items carry no data object and all share ID 0.
 */
package com.jaldeno.phrasebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryAdapter extends BaseAdapter
{		
	private String	  	categories[];
	private Main 	  	main;
	private int			count;
	/**
	 * Fifteen icons in category order; they are used only when the native layer reports exactly
	 * fifteen categories.
	 */
	private int			imageIds [] = new int [] {Drawables.categoryIcon1, Drawables.categoryIcon2, Drawables.categoryIcon3,
			Drawables.categoryIcon4, Drawables.categoryIcon5, Drawables.categoryIcon6, Drawables.categoryIcon7,
			Drawables.categoryIcon8, Drawables.categoryIcon9, Drawables.categoryIcon10, Drawables.categoryIcon11,
			Drawables.categoryIcon12, Drawables.categoryIcon13, Drawables.categoryIcon14, Drawables.categoryIcon15};

	public CategoryAdapter(Main _main)
	{
		main = _main;
		categories = PBJNIInterface.getCategories();
		count = PBJNIInterface.getNCategories();
	}
	
	public final int getCount()
	{
		return count;
	}

	public final Object getItem(int position)
	{
		return null;
	}

	public final long getItemId(int position)
	{
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView; 
		// Recycled views are reused, and only a missing view is inflated from the category item
		// layout.
		if (view == null)
		{
			LayoutInflater inflater  = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(Layouts.categoryItem, null, false);
		}
		ImageView imgView = (ImageView)view.findViewById(ViewIds.categoryIcon);
		// icons exist only for the full set of categories
		if (count == 15)
			imgView.setImageResource(imageIds[position]);
		imgView.setPadding(5, 5, 5, 5);
		imgView.setAdjustViewBounds(true);
		
		TextView textView = (TextView)view.findViewById(ViewIds.categoryName);
		// The name is set only when the array covers this position, since the count and the array
		// come from separate native calls.
		if (categories.length > position)
			textView.setText(categories[position]);
		textView.setTypeface(PBJNIInterface.getFont(false));
				
		return view;
	}
}
