/*
 * Empty BaseEntity subclass with no fields or methods of its own.
 */
package com.zenlator.changlong.entity.company.base.image;

import com.zenlator.changlong.entity.BaseEntity;

public class CompanyBannerLinkContent extends BaseEntity {
}
