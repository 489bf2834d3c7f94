/*
 * Mutable page description whose constructor arguments seed public properties; template defaults
 * to "Standard", other optional fields empty, and events keeps the passed list.
 */
package com.landelin.analytics

class Page(_name: String, _type: String, _loyaltyID: String = "", _template: String = "Standard",
    _events: ArrayList<String> = ArrayList()) {
    var name = ""
    var type = ""
    var loyaltyId = ""
    var template = "Standard"
    var events = ArrayList<String>()

    init {
        this.name = _name
        this.type = _type
        this.loyaltyId = _loyaltyID
        this.template = _template
        this.events = _events
    }
}
