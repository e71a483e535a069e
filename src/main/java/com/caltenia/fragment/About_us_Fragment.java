/*
 * When its view is requested, this fragment starts Abuot_Us, finishes the host activity and
 * returns null, so it never draws anything itself.
 */
package com.caltenia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenia.Abuot_Us;

public class About_us_Fragment extends Fragment {

	public About_us_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {

		getActivity().getActionBar().hashCode();
		Intent in = new Intent(getActivity().getApplicationContext(),
				Abuot_Us.class);
		startActivity(in);
		getActivity().finish();

		// A null return leaves the fragment with no view.
		return null;
	}

}
