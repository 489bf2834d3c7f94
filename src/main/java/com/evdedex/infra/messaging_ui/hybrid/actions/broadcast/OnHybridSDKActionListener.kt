package com.evdedex.infra.messaging_ui.hybrid.actions.broadcast

interface OnHybridSDKActionListener
