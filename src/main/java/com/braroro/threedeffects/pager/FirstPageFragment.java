/*
 * Builds the first pager page: six tappable rows whose labels share one custom font, all routed to
 * a single click handler. Three rows store a pair of names through AppPrefs and open a preview
 * screen, one opens the gallery, and two open an app-store page through getApp. FindControls must
 * run after the layout is inflated, because it looks up every row and label inside that view.
 */
package com.braroro.threedeffects.pager;

import android.app.Activity;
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

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabPreviewActivity;
import com.braroro.threedeffects.PhotoFrame3D.TDPreviewActivity;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.GalleryView;

public class FirstPageFragment extends Fragment implements View.OnClickListener {
	/**
	 * Each row registers this fragment as its listener, so onClick tells the rows apart only by
	 * view id.
	 */
	LinearLayout menu_TDFrames,menu_ToDFrames,menu_PhotoFrames,menu_MyWrok,menu_TdEffectAd,menu_PhotoArtAd;
	TextView txt_TDFrames,txt_ToDFrames,txt_PhotoFrames,txt_MyWrok,txt_TdEffectAd,txt_PhotoArtAd;
	AppPrefs appPrefs;
	public Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself; attaching here as well would add it twice.
		View rootView = inflater.inflate(R.layout.view_blue1, container, false);

		appPrefs = new AppPrefs(getActivity());
		activity = getActivity();
		FindControls(rootView);
		return rootView;
	}

	public void FindControls(View rootView) {

		// Every id looked up here must exist in view_blue1; a missing one leaves its field null,
		// and the later setTypeface or setOnClickListener call throws NullPointerException.
		menu_TDFrames = (LinearLayout) rootView
				.findViewById(R.id.menu_TDFrames);
		menu_ToDFrames = (LinearLayout) rootView
				.findViewById(R.id.menu_ToDFrames);
		menu_PhotoFrames = (LinearLayout) rootView
				.findViewById(R.id.menu_PhotoFrames);
		menu_MyWrok = (LinearLayout) rootView
				.findViewById(R.id.menu_MyWrok);
		menu_TdEffectAd = (LinearLayout) rootView
				.findViewById(R.id.menu_TdEffectAd);
		menu_PhotoArtAd = (LinearLayout) rootView
				.findViewById(R.id.menu_PhotoArtAd);
		
		txt_TDFrames = (TextView) rootView
				.findViewById(R.id.txt_TDFrames);
		txt_ToDFrames = (TextView) rootView
				.findViewById(R.id.txt_ToDFrames);
		txt_PhotoFrames = (TextView) rootView
				.findViewById(R.id.txt_PhotoFrames);
		txt_MyWrok = (TextView) rootView
				.findViewById(R.id.txt_MyWrok);
		txt_TdEffectAd = (TextView) rootView
				.findViewById(R.id.txt_TdEffectAd);
		txt_PhotoArtAd = (TextView) rootView
				.findViewById(R.id.txt_PhotoArtAd);
		
		// The typeface is loaded once each time the view is created and shared by all six labels.
		Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/RALEWAY-MEDIUM.TTF");
		txt_TDFrames.setTypeface(face);
		txt_ToDFrames.setTypeface(face);
		txt_PhotoFrames.setTypeface(face);
		txt_MyWrok.setTypeface(face);
		txt_TdEffectAd.setTypeface(face);
		txt_PhotoArtAd.setTypeface(face);

		menu_TDFrames.setOnClickListener(this);
		menu_ToDFrames.setOnClickListener(this);
		menu_PhotoFrames.setOnClickListener(this);
		menu_MyWrok.setOnClickListener(this);
		menu_TdEffectAd.setOnClickListener(this);
		menu_PhotoArtAd.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {

		case R.id.menu_TDFrames:

			// The two names are written before startActivity is called. Unlike the next three
			// rows, this row leaves the host activity running, so pressing back returns to this
			// menu.
			appPrefs.setPipName("3DEffects");
			appPrefs.setFrameName("3D Effect");
			intent = new Intent(getActivity(), TDPreviewActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;

		case R.id.menu_ToDFrames:

			// Finishing the host first means pressing back on the launched screen does not come
			// back here. getActivity() still returns the finishing activity, so the launch and the
			// transition below still work.
			getActivity().finish();
			appPrefs.setPipName("Lomo");
			appPrefs.setFrameName("2D Frames");
			intent = new Intent(getActivity(), CreativeLabPreviewActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;

		// This row opens the same screen as the 2D frames row; only the stored names differ:
		// "Vistrom" and "Photo Frame" here, against "Lomo" and "2D Frames".
		case R.id.menu_PhotoFrames:

			getActivity().finish();
			appPrefs.setPipName("Vistrom");
			appPrefs.setFrameName("Photo Frame");
			intent = new Intent(getActivity(), CreativeLabPreviewActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;

		case R.id.menu_MyWrok:

			getActivity().finish();
			intent = new Intent(getActivity(),GalleryView.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;
			
		case R.id.menu_TdEffectAd:

			getApp("com.informativeapps.photoeffectsphotoeditor");
			break;
			
		case R.id.menu_PhotoArtAd:

			getApp("com.photoartphotoeffects.photoeditor");
			break;
			
		default:
			break;
		}

	}

	// Opens the store page of the given package
	public void getApp(String name) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
