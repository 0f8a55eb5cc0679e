package com.google.android.material.transformation;

import com.google.android.material.transformation.FabTransformationSheetBehavior;

/**
 * Adds nothing; all behavior comes from FabTransformationSheetBehavior.
 */
@Deprecated
public class TtMWqat0uglCs1S9Y0 extends FabTransformationSheetBehavior {}
