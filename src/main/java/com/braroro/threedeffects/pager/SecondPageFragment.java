/*
 * Builds the second pager page: six rows with labels in one custom font, each opening an app-store
 * page for a different package. All view lookup, font setup and listener wiring happen in
 * onCreateView. onClick maps the tapped row's id to a package name and passes it to getApp.
 */
package com.braroro.threedeffects.pager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AppPrefs;

public class SecondPageFragment extends Fragment implements View.OnClickListener {
	LinearLayout menu_ShimmerArtAd,menu_PhotoWizAd,menu_CreativeBokehAd,menu_MagicEffectAd,menu_KidsMathsAd,menu_KidsMemoryAd;
	TextView txt_ShimmerArtAd,txt_PhotoWizAd,txt_CreativeBokehAd,txt_MagicEffectAd,txt_KidsMathsAd,txt_KidsMemoryAd;
	AppPrefs appPrefs;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.view_blue2, container, false);
		appPrefs=new AppPrefs(getActivity());
		// Each id must exist in view_blue2; a missing one leaves its field null, and the later
		// setTypeface or setOnClickListener call throws NullPointerException.
		menu_ShimmerArtAd=(LinearLayout)rootView.findViewById(R.id.menu_ShimmerArtAd);
		menu_PhotoWizAd=(LinearLayout)rootView.findViewById(R.id.menu_PhotoWizAd);
		menu_CreativeBokehAd=(LinearLayout)rootView.findViewById(R.id.menu_CreativeBokehAd);
		menu_MagicEffectAd=(LinearLayout)rootView.findViewById(R.id.menu_MagicEffectAd);
		menu_KidsMathsAd=(LinearLayout)rootView.findViewById(R.id.menu_KidsMathsAd);
		menu_KidsMemoryAd=(LinearLayout)rootView.findViewById(R.id.menu_KidsMemoryAd);
		
		txt_ShimmerArtAd = (TextView) rootView.findViewById(R.id.txt_ShimmerArtAd);
		txt_PhotoWizAd = (TextView)rootView.findViewById(R.id.txt_PhotoWizAd);
		txt_CreativeBokehAd = (TextView) rootView.findViewById(R.id.txt_CreativeBokehAd);
		txt_MagicEffectAd = (TextView)rootView.findViewById(R.id.txt_MagicEffectAd);
		txt_KidsMathsAd = (TextView) rootView.findViewById(R.id.txt_KidsMathsAd);
		txt_KidsMemoryAd = (TextView)rootView.findViewById(R.id.txt_KidsMemoryAd);
		// One typeface is loaded per view creation and shared by the six labels.
		Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"fonts/RALEWAY-MEDIUM.TTF");
		txt_ShimmerArtAd.setTypeface(face);
		txt_PhotoWizAd.setTypeface(face);
		txt_CreativeBokehAd.setTypeface(face);
		txt_MagicEffectAd.setTypeface(face);
		txt_KidsMathsAd.setTypeface(face);
		txt_KidsMemoryAd.setTypeface(face);
		
		menu_ShimmerArtAd.setOnClickListener(this);
		menu_PhotoWizAd.setOnClickListener(this);
		menu_CreativeBokehAd.setOnClickListener(this);
		menu_MagicEffectAd.setOnClickListener(this);
		menu_KidsMathsAd.setOnClickListener(this);
		menu_KidsMemoryAd.setOnClickListener(this);
		
		return rootView;
	}

	@Override
	public void onClick(View v) {

		// Only the six rows registered in onCreateView send clicks here; any other id falls
		// through to default and does nothing.
		switch (v.getId()) {

		case R.id.menu_ShimmerArtAd:

			getApp("com.shimmerphoto.photoframes");
			break;

		case R.id.menu_PhotoWizAd:

			getApp("com.informativeapps.photowiz");
			break;

		case R.id.menu_CreativeBokehAd:

			getApp("com.informativeapps.creativebokeheffects");
			break;

		case R.id.menu_MagicEffectAd:

			getApp("com.magiceffects.photeditorpro");
			break;
			
		case R.id.menu_KidsMathsAd:

			getApp("com.memorygame.mathsgame");
			break;
			
		case R.id.menu_KidsMemoryAd:

			getApp("com.memorygame.childgame");
			break;
			
		default:
			break;
		}
		
	}

	// Opens the store page of the given package
	public void getApp(String name) {
		// An ACTION_VIEW intent with no app to handle it throws ActivityNotFoundException. The
		// catch below only logs that exception, so the page stays open.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
}
