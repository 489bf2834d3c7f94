/*
 * Empty interface that types the optional console logger held by Logger.
 */
package com.melrifen.styliticsdata.logger

interface ILogger
