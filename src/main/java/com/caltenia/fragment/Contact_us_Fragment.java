/*
 * When its view is requested, this fragment opens Contact_Us, finishes the activity that holds it
 * and returns null, so it shows no layout of its own.
 */
package com.caltenia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenia.Contact_Us;

public class Contact_us_Fragment extends Fragment  {

	public Contact_us_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 final Bundle savedInstanceState) {

		getActivity().getActionBar().hashCode();
		Intent in = new Intent(getActivity().getApplicationContext(),
				Contact_Us.class);
		startActivity(in);
		getActivity().finish();

		return null;

	}

}
