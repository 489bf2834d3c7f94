/*
 * Member-less singleton; Logger treats its presence as the on-switch.
 */
package com.melrifen.styliticsdata.logger

object ConsoleLogger : ILogger
