/*
 * Fragment whose view holds a button that opens the multi-photo picker, and which requests a
 * native ad for the hosting activity's fb_native_ad container.
 */
package com.brivovia.photolib.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivovia.photolib.MultiPhotoPickerActivity;
import com.brivovia.photolib.R;
import com.brivovia.photolib.utils.FbNativeAdsUtil;

public class FreeCollageTab extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_free_collage, container, false);
        // Only the load starts here. The container is looked up in the activity when the ad
        // arrives, by which time this fragment's view can be attached.
        FbNativeAdsUtil.addFbNativeAd(getActivity(), R.id.fb_native_ad);
        Button freeCollageBtn = v.findViewById(R.id.btn_free_collage);
        freeCollageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MultiPhotoPickerActivity.class);
                intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
                intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 10);
                intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
                // Started on the activity, so the picker's result with request code 101 reaches
                // the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 101);
            }
        });
        return v;
    }
}
