package com.zenlator.changlong.activity;

/**
 * VR panorama player: shows the panorama page named by the "url" extra in the app's web screen.
 */
public class ChimelongVrPlayerActivity extends BaseWebViewActivity {
}
