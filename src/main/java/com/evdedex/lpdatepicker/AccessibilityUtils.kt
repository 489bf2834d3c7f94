package com.evdedex.lpdatepicker
