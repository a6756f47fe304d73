/*
 * Declares an empty abstract Fragment base that adds no fields or behaviour.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment.pieChart;

import androidx.fragment.app.Fragment;

public abstract class BaseAccountFragment extends Fragment {
}
