/*
 * Switches the Marketing Cloud registration between a logged-in contact and an anonymous one. Both
 * public calls wait for the SDK instance through requestSdk, then edit the registration and commit
 * it; nothing changes until commit.
 */
package app.ui

import com.salesforce.marketingcloud.MarketingCloudSdk

object MarketingRegistry {
	fun resetToAnonymous() {
		MarketingCloudSdk.requestSdk { sdk -> clearSubscriber(sdk) }
	}

	fun login(salesForceId: String) {
		MarketingCloudSdk.requestSdk { sdk -> setSubscriber(salesForceId, sdk) }
	}

	private fun setSubscriber(salesForceId: String, sdk: MarketingCloudSdk) {
		val registrationMgr = sdk.registrationManager

		val registrationBuilder = registrationMgr.edit()
		registrationBuilder.setContactKey(salesForceId)
		registrationBuilder.setAttribute("SubscriberKeyContact", salesForceId)
		// Login swaps the anon tag for logged; clearSubscriber reverses this and drops the
		// attribute.
		registrationBuilder.removeTags("anon")
		registrationBuilder.addTags("logged")
		registrationBuilder.commit()
	}

	private fun clearSubscriber(sdk: MarketingCloudSdk) {
		val registrationMgr = sdk.registrationManager

		val registrationBuilder = registrationMgr.edit()

		registrationBuilder.clearAttribute("SubscriberKeyContact")
		registrationBuilder.removeTags("logged")
		registrationBuilder.addTags("anon")

		registrationBuilder.commit()
	}
}
