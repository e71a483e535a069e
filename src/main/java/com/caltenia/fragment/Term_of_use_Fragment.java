/*
 * When its view is requested, this fragment starts Term_of_use and closes its host activity. It
 * returns null, so the fragment never shows its own screen.
 */
package com.caltenia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenia.Term_of_use;

public class Term_of_use_Fragment extends Fragment {

	public Term_of_use_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {

		getActivity().getActionBar().hashCode();
		Intent in = new Intent(getActivity().getApplicationContext(),
				Term_of_use.class);
		startActivity(in);
		getActivity().finish();

		return null;
	}

}
