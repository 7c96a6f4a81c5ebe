/*
 * Specializes the parent points-product detail screen for scenic products. It reports the type
 * "SCENIC" and kind 2 and fetches details through queryPointProduct. It routes the three share
 * hooks to tracking calls. When customer service opens, it builds a link card for the loaded
 * product. The fields pointsProductNew, inDate, companyCode, singleId and productCallback come
 * from the parent class.
 */
package com.zenlator.changlong.activity;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

public class ChimelongPointsScenicSingleProductActivity extends ChimelongPointDelicacySingleProductActivity
{
	@Override
	protected void onServiceOpened()
	{
		// If the product has not loaded, customer service is not opened.
		if (pointsProductNew != null)
		{
			CLAICustomerLinkCard card = new CLAICustomerLinkCard();
			card.setTitle(pointsProductNew.getCompanyName());
			card.setButtonText("发送商品");
			if (StringUtils.isNotBlank(pointsProductNew.getImageUrl()))
			{
				card.setImg(pointsProductNew.getImageUrl());
			}
			card.setTime(inDate);
			card.setSubTitle(pointsProductNew.getProductName());
			// The link joins the stored base URL with the product code, the company code as
			// scenicCode, inDate and nextDays=1; with no stored base, the link starts at
			// "/scenicProduct".
			card.setUrl(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") + "/scenicProduct?productCode=" + pointsProductNew.getProductCode() + "&scenicCode=" + pointsProductNew.getCompanyCode() + "&date=" + inDate + "&nextDays=1");
			LinkRouter.openAiCustomerService(this, card);
		}
	}

	@Override
	protected String getProductType()
	{
		return "SCENIC";
	}

	@Override
	protected int getProductKind()
	{
		return 2;
	}

	@Override
	protected void shareProductMessage()
	{
		// The single visit date inDate fills all three date arguments.
		trackCalendarClick(inDate, inDate, inDate, pointsProductNew.getProductName(), pointsProductNew.getProductCode(), null, null);
	}

	@Override
	protected void shareProductScenic()
	{
		trackPageView(pointsProductNew.getProductName(), pointsProductNew.getProductCode(), null, null);
	}

	@Override
	protected void shareProductTicket()
	{
		trackPromotionTagsClick(pointsProductNew.getProductName(), pointsProductNew.getProductCode(), null, null);
	}

	@Override
	protected void requestProductDetail()
	{
		ChimelongApp.dataApi.queryPointProduct(companyCode, singleId, inDate, productCallback);
	}
}
