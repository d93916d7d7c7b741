package com.hp.webapp.tablerock.devkit;

/**
 * Constants of the device kit. The classes that implement it use none of its own yet.
 */
public interface IDevKitConstants
{
}
