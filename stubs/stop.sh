#!/bin/sh
# Stand-in for the status client's stop script: the status client is another program.
echo "stop.sh: status client stopped"
exit 0
