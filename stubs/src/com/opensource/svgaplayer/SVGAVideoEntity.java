// Stand-in for SVGAPlayer's SVGAVideoEntity (vector animation renderer): a decoded animation.
// Nothing decodes one here, so none is ever made.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
