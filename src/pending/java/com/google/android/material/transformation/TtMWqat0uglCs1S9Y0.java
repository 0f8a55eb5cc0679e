package com.google.android.material.transformation;

import widgets.ui.material.core.layout.behavior.LegacyBehaviorBase;

/**
 * Adds nothing; all behavior comes from LegacyBehaviorBase.
 */
@Deprecated
public class TtMWqat0uglCs1S9Y0 extends LegacyBehaviorBase {}
