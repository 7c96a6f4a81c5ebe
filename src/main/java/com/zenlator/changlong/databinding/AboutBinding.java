/*
 * An empty final class that declares no fields or methods itself.
 */
package com.zenlator.changlong.databinding;

public final class AboutBinding {
}
