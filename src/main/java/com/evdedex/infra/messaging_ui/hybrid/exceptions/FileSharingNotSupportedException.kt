package com.evdedex.infra.messaging_ui.hybrid.exceptions

import com.evdedex.messaging.hybrid.commands.exceptions.HybridSDKException

internal class FileSharingNotSupportedException : HybridSDKException()
