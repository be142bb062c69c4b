#!/bin/sh
# STAND-IN start: runs the simulated PEG device (stubs/java/simulador/PEGSimulado.java) on the
# pseudo-terminal /tmp/ttyPEG and then the program, whose port list shows that terminal.
# Usage: sh stubs/iniciar.sh [SIGLA [VERSAO [NIVEL]]]   (SIGLA: IPP, PGC, PG4, PCH or PGR)
PORTA=/tmp/ttyPEG
rm -f $PORTA $PORTA.sim
java stubs/java/simulador/PEGSimulado.java "${1:-PGC}" $PORTA "${2:-100}" "${3:-31}" &
SIM=$!
trap 'kill $SIM' EXIT
while [ ! -e $PORTA.sim ]; do sleep 0.2; done
java -Dgnu.io.rxtx.SerialPorts=$PORTA -jar target/softcellpro.jar
