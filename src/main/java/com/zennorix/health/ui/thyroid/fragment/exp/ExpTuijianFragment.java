package com.zennorix.health.ui.thyroid.fragment.exp;

import com.zennorix.health.base.BaseFragment;

/**
 * Page of "experience" recommendations. The adapter only asks it for its activity.
 */
public class ExpTuijianFragment extends BaseFragment {
}
