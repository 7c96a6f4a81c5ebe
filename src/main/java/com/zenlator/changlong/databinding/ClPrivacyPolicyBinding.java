/*
 * Only an empty final class; nothing here inflates or binds views.
 */
package com.zenlator.changlong.databinding;

public final class ClPrivacyPolicyBinding {}
