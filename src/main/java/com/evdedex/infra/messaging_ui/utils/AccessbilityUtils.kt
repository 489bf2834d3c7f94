package com.evdedex.infra.messaging_ui.utils
