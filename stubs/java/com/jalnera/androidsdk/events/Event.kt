// Stand-in for the renamed marketing SDK's event base class (com.jalnera.androidsdk, not served by
// any registry).
package com.jalnera.androidsdk.events

abstract class Event
