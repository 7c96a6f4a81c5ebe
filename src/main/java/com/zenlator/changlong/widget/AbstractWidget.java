/*
 * Empty abstract base class with no fields or methods, extended by ProductRecommendView.
 */
package com.zenlator.changlong.widget;

public abstract class AbstractWidget {

}
