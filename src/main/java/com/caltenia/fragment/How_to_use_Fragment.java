/*
 * When asked for its view, this fragment starts How_to_use, finishes the hosting activity and
 * returns null, so it acts only as a menu entry that redirects.
 */
package com.caltenia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenia.How_to_use;

public class How_to_use_Fragment extends Fragment {

	public How_to_use_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().getActionBar().hashCode();
		Intent in = new Intent(getActivity().getApplicationContext(),
				How_to_use.class);
		startActivity(in);
		getActivity().finish();

		return null;
	}

}
