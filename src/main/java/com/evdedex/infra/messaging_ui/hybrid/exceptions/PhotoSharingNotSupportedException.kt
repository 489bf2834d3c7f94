package com.evdedex.infra.messaging_ui.hybrid.exceptions

import com.evdedex.messaging.hybrid.commands.exceptions.ConfigurationException

internal class PhotoSharingNotSupportedException : ConfigurationException()
