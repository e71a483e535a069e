/*
 * When its view is requested, this fragment launches the Adv activity and finishes the host. It
 * returns null, so it shows no view of its own.
 */
package com.caltenia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenia.Adv;

public class Adv_Fragment extends Fragment {

	public Adv_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {

		getActivity().getActionBar().hashCode();
		Intent in = new Intent(getActivity().getApplicationContext(), Adv.class);
		startActivity(in);
		getActivity().finish();

		return null;
	}

}
