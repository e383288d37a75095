package com.dorvotec.main;

/**
 * Holds the guide screen reference and adds no overrides of its own.
 */
class GuideLoadListener extends com.a.a.b.f.c {

	final GuideActivity guide;

	GuideLoadListener(GuideActivity guideActivity) {
		guide = guideActivity;
	}
}
