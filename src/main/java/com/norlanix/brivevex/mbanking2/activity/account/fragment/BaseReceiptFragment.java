/*
 * Abstract Fragment base type that declares no members of its own.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseReceiptFragment extends Fragment {
}
