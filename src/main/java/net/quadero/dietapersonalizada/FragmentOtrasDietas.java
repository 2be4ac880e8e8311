package net.quadero.dietapersonalizada;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Screen of the "more" menu that presents other diets. It only shows its own layout.
 */
public class FragmentOtrasDietas extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otras_dietas, container, false);
    }
}
