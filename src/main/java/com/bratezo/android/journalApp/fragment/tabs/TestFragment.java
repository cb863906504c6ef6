/*
 * Shows the text passed in its arguments under ARG_TEXT in a full-size TextView inside a
 * LinearLayout, both built in code with no layout resource.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

public class TestFragment extends JournalFragment
{
	LinearLayout ll;
   TextView tv;
   public static final String ARG_TEXT = "item_text";

   /**
    * Hands this fragment to the app component, which fills its inherited dependency fields.
    */
   @Override
   protected void injectMembersWithoutViews(JasAppComponent appComponent)
   {
      appComponent.inject(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
	   ll = new LinearLayout( getActivity());
	   ll.setLayoutParams(new LinearLayout.LayoutParams(
	   LinearLayout.LayoutParams.MATCH_PARENT,
	   LinearLayout.LayoutParams.MATCH_PARENT));
	   tv = new TextView(getActivity());
      tv.setLayoutParams(new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT));
	   ll.addView(tv);
	   // A missing ARG_TEXT entry yields null, which is then shown as the literal text "Null"
	   // rather than as an empty view.
	   String str = (String) getArguments().get(ARG_TEXT);
      tv.setText(str == null ? "Null" : str);
	   return ll;
   }


   public void setText (String txt)
   {

   }
}
