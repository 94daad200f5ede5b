package com.melbera.pictures.editior.pro.fragments;

import unnamed.HomeFragment;

/**
 * The page the main screen gives for positions past the last one: the same as the home page.
 */
public class ASCOPE_MainAppFragment extends HomeFragment {
}
