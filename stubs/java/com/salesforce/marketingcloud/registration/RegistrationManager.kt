/*
 * Stand-in for the Marketing Cloud SDK's contact registration (the SDK can't be had): contact key,
 * attributes and tags, changed through an editor and kept on commit.
 */
package com.salesforce.marketingcloud.registration

import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudSdk

/**
 * An editor's changes are applied in order on commit, which always returns true. Registration
 * stays in memory, unlike the real SDK, which sends it to Marketing Cloud.
 */
class RegistrationManager internal constructor() {
    var contactKey: String? = null
        private set
    private val attributeMap = linkedMapOf<String, String>()
    private val tagSet = linkedSetOf<String>()

    val attributes: Map<String, String> get() = attributeMap.toMap()
    val tags: Set<String> get() = tagSet.toSet()

    fun edit() = Editor()

    inner class Editor internal constructor() {
        private val changes = mutableListOf<() -> Unit>()

        fun setContactKey(key: String) = apply { changes.add { contactKey = key } }
        fun setAttribute(key: String, value: String) = apply { changes.add { attributeMap[key] = value } }
        fun clearAttribute(key: String) = apply { changes.add { attributeMap.remove(key) } }
        fun addTags(vararg tags: String) = apply { changes.add { tagSet.addAll(tags) } }
        fun removeTags(vararg tags: String) = apply { changes.add { tagSet.removeAll(tags.toSet()) } }

        fun commit(): Boolean {
            changes.forEach { it() }
            MarketingCloudSdk.log(MCLogListener.DEBUG, "registration: contactKey=$contactKey attributes=$attributeMap tags=$tagSet")
            return true
        }
    }
}
