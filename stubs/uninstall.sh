#!/bin/sh
# Stand-in for the infrastructure uninstaller: the infrastructure is another program.
echo "uninstall.sh: infrastructure uninstalled"
exit 0
